/*
 * Fixed table of 77 words, each tagged with a one-letter category plus its English and Chinese
 * names, filled once by a static initializer when the class is first used. Static accessors expose
 * the table by index, by size and by English lookup, and VocabRepository builds its category and
 * word lists from them.
 */
package com.obmebex.lms.ccdraw.vocab;

public class VocabWord {
	/**
	 * Category is the letter a word is filed under; for x the letter sits inside the word (fox,
	 * mailbox, ox) rather than at its start.
	 */
	public String category;
	public String english;
	public String chinese;
	
	public VocabWord(String category, String english, String chinese) {
		this.category = category;
		this.english = english;
		this.chinese = chinese;
	}
	
	/**
	 * The length must equal the number of filled slots, since size reports the length and
	 * VocabRepository dereferences every entry; an unfilled slot would be null.
	 */
	static VocabWord [] WORDS = new VocabWord[77];
	static {
	    initWords();
	}

	/**
	 * Three words per letter from a to y and two for z: 25 × 3 + 2 = 77, matching the array
	 * length. Indices run in category order, which is what keeps listCategories alphabetical.
	 */
	private static void initWords() {		
		WORDS[0] = new VocabWord("a", "ant", "蚂蚁");
		WORDS[1] = new VocabWord("a", "apple", "苹果");
		WORDS[2] = new VocabWord("a", "axe", "斧子");
		
		WORDS[3] = new VocabWord("b", "balloon", "气球");
		WORDS[4] = new VocabWord("b", "bee", "蜜蜂");
		WORDS[5] = new VocabWord("b", "boat", "船");
		
		WORDS[6] = new VocabWord("c", "candle", "蜡烛");
		WORDS[7] = new VocabWord("c", "candy", "糖");
		WORDS[8] = new VocabWord("c", "crab", "螃蟹");
		
		WORDS[9] = new VocabWord("d", "dinosaur", "恐龙");
		WORDS[10] = new VocabWord("d", "dress", "裙子");
		WORDS[11] = new VocabWord("d", "duck", "鸭子");
				
		WORDS[12] = new VocabWord("e", "egg", "蛋");
		WORDS[13] = new VocabWord("e", "eggplant", "茄子");
		WORDS[14] = new VocabWord("e", "elephant", "大象");
		
		WORDS[15] = new VocabWord("f", "flag", "旗子");
		WORDS[16] = new VocabWord("f", "flashlight", "手电筒");
		WORDS[17] = new VocabWord("f", "frog", "青蛙");
		
		WORDS[18] = new VocabWord("g", "gift", "礼物");
		WORDS[19] = new VocabWord("g", "glove", "手套");
		WORDS[20] = new VocabWord("g", "goldfish", "金鱼");
		
		WORDS[21] = new VocabWord("h", "hamster", "仓鼠");
		WORDS[22] = new VocabWord("h", "helicopter", "直升机");
		WORDS[23] = new VocabWord("h", "house", "房子");
		
		WORDS[24] = new VocabWord("i", "ice_cream", "冰淇淋");
		WORDS[25] = new VocabWord("i", "insect", "昆虫");
		WORDS[26] = new VocabWord("i", "island", "岛");
		
		WORDS[27] = new VocabWord("j", "jeans", "牛仔裤");
		WORDS[28] = new VocabWord("j", "jellyfish", "水母");
		WORDS[29] = new VocabWord("j", "jet", "喷气式飞机");
		
		WORDS[30] = new VocabWord("k", "kettle", "水壶");
		WORDS[31] = new VocabWord("k", "kite", "风筝");
		WORDS[32] = new VocabWord("k", "kitten", "小猫");
		
		WORDS[33] = new VocabWord("l", "ladybug", "瓢虫");
		WORDS[34] = new VocabWord("l", "lobster", "龙虾");
		WORDS[35] = new VocabWord("l", "lollipop", "棒棒糖");
		
		WORDS[36] = new VocabWord("m", "mirror", "镜子");
		WORDS[37] = new VocabWord("m", "monkey", "猴子");
		WORDS[38] = new VocabWord("m", "moon", "月亮");
		
		WORDS[39] = new VocabWord("n", "noodles", "面条");
		WORDS[40] = new VocabWord("n", "necklace", "项链");
		WORDS[41] = new VocabWord("n", "notebook", "笔记本");
		
		WORDS[42] = new VocabWord("o", "octopus", "章鱼");
		WORDS[43] = new VocabWord("o", "onion", "洋葱");
		WORDS[44] = new VocabWord("o", "owl", "猫头鹰");
		
		WORDS[45] = new VocabWord("p", "penguin", "企鹅");
		WORDS[46] = new VocabWord("p", "pig", "猪");
		WORDS[47] = new VocabWord("p", "pineapple", "菠萝");
		
		WORDS[48] = new VocabWord("q", "queen", "皇后");
		WORDS[49] = new VocabWord("q", "quiche", "咸蛋挞");
		WORDS[50] = new VocabWord("q", "quill", "鹅毛笔");
		
		WORDS[51] = new VocabWord("r", "rabbit", "兔子");
		WORDS[52] = new VocabWord("r", "rocket", "火箭");
		WORDS[53] = new VocabWord("r", "ruler", "尺");
		
		// ship shares the Chinese name 船 with boat at index 5; lookups go by English name, so the
		// two stay distinct.
		WORDS[54] = new VocabWord("s", "ship", "船");
		WORDS[55] = new VocabWord("s", "snail", "蜗牛");
		WORDS[56] = new VocabWord("s", "sock", "袜子");
		
		WORDS[57] = new VocabWord("t", "table", "桌子");
		WORDS[58] = new VocabWord("t", "toothbrush", "牙刷");
		WORDS[59] = new VocabWord("t", "turtle", "乌龟");
		
		WORDS[60] = new VocabWord("u", "umbrella", "雨伞");
		WORDS[61] = new VocabWord("u", "undershirt", "内衣");
		WORDS[62] = new VocabWord("u", "unicycle", "独轮车");
		
		WORDS[63] = new VocabWord("v", "van", "面包车");
		WORDS[64] = new VocabWord("v", "vase", "花瓶");
		WORDS[65] = new VocabWord("v", "volcano", "火山");
		
		WORDS[66] = new VocabWord("w", "watch", "手表");
		WORDS[67] = new VocabWord("w", "watermelon", "西瓜");
		WORDS[68] = new VocabWord("w", "whale", "鲸鱼");
		
		WORDS[69] = new VocabWord("x", "fox", "狐狸");
		WORDS[70] = new VocabWord("x", "mailbox", "信箱");
		WORDS[71] = new VocabWord("x", "ox", "公牛");
		
		WORDS[72] = new VocabWord("y", "yacht", "游艇");
		WORDS[73] = new VocabWord("y", "yak", "牦牛");
		WORDS[74] = new VocabWord("y", "yoyo", "悠悠球");
		
		// Only two z entries, filling indices 75 and 76, the last slots.
		WORDS[75] = new VocabWord("z", "zebra", "斑马");
		WORDS[76] = new VocabWord("z", "zeppelin", "飞艇");
	}
 
                                       
    
    /**
     * Returns the array length, 77, rather than a count of non-null entries.
     */
    public static int size() {
    	return WORDS.length;
    }
    
    /**
     * Valid indices are 0 to 76; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static VocabWord get(int index) {
    	return WORDS[index];
    }
    
    /**
     * Case-sensitive linear search on the English name where the first match wins; for example
     * apple returns 1, while an unmatched or null word falls through and returns 0.
     */
    public static int indexOfWord(String word) {
    	for (int idx = 0; idx < WORDS.length; ++idx) {
    		if (WORDS[idx].english.equals(word)) {
    			return idx;
    		}
    	}
    	return 0;
    }
}
