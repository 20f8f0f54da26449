// Stand-in for the maker's engine class core.base.gdx.util.RandomUtil.
package core.base.gdx.util;

import com.badlogic.gdx.math.MathUtils;

public class RandomUtil {

    /** A random element, or null for a null or empty array. */
    public static <T> T randomElement(T[] items) {
        return items == null || items.length == 0 ? null : items[MathUtils.random(items.length - 1)];
    }
}
