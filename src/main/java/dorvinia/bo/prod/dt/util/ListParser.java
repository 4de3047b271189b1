package dorvinia.bo.prod.dt.util;

import dorvinia.bo.prod.dt.data.model.RankingEntry;

import java.util.List;

/**
 * Reads back what the services stored: the list a parser returned (kept as a ServiceResponse's
 * data) and the numeric ids the parsers read from an element's text.
 */
public class ListParser {

    /**
     * The number in text, surrounding blanks ignored; 0 when text is null or not a number.
     */
    public static int parseNumber(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The list a service stored as its response data; null when there is none.
     */
    public static List parseList(Object data) {
        return (List) data;
    }

    @SuppressWarnings("unchecked")
    public static List<RankingEntry> parseRankingList(Object data) {
        return (List<RankingEntry>) data;
    }
}
