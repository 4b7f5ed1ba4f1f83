/*
 * Uses one shared instance that replaces each character with the first pinyin reading pinyin4j
 * gives, with its tone digit removed; characters that have no reading are kept as they are.
 */
package cn.taldatec.yooefit.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转换成拼音（pinyin4j），其他字符原样保留
 */
public class CharacterParser {
	private static final CharacterParser instance = new CharacterParser();

	public static CharacterParser getInstance() {
		return instance;
	}

	public String convert(String chs) {
		StringBuilder sb = new StringBuilder();
		for (char c : chs.toCharArray()) {
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			// Example: a character read as "wang2" adds "wang", while "A1" stays "A1" because
			// neither of its characters has a reading.
			sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].replaceAll("[0-9]", "") : String.valueOf(c));
		}
		return sb.toString();
	}

	public String convertToPinyin(String chs) {
		return convert(chs);
	}
}
