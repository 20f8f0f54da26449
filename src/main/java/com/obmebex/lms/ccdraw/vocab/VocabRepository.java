/*
 * Lazily created singleton that builds category and word views over the fixed VocabWord table;
 * each call rescans every entry and returns a new list.
 */
package com.obmebex.lms.ccdraw.vocab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VocabRepository {

	private static VocabRepository instance;

	public static VocabRepository getInstance() {
		if (instance == null) {
			instance = new VocabRepository();
		}
		return instance;
	}
	
	/**
	 * Keeps first-seen order, which gives the 26 letters a to z once each because the table is
	 * stored in letter order.
	 */
	public List<String> listCategories() {
		List<String> result = new ArrayList<String>();
		
		for (int i = 0; i < VocabWord.size(); ++i) {
			if (!result.contains(VocabWord.get(i).category)) {
				result.add(VocabWord.get(i).category);
			}
		}
		return result;
	}
	

	/**
	 * Each map has the keys englishName and chineseName, and the maps come in table order; an
	 * unknown or null category returns an empty list.
	 */
	public List<HashMap<String, String>> wordsInCategory(String category) {
		List<HashMap<String, String>> result =  new ArrayList<HashMap<String, String>>();
		
		for (int i = 0; i < VocabWord.size(); ++i) {
			if (VocabWord.get(i).category.equals(category)) {
				HashMap<String, String> wordInfo = new HashMap<String, String>();
				wordInfo.put("englishName", VocabWord.get(i).english);
				wordInfo.put("chineseName", VocabWord.get(i).chinese);
				result.add(wordInfo);
			}
		}
		
		return result;
	}
}
