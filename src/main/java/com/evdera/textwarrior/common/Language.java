/*
 * Holds one language's keyword and operator sets and answers the editor's comment-delimiter
 * questions. The setters replace a set whole, and the delimiter methods compare one character, or
 * a character and the one after it, against fixed C-style marks. A language with other comment
 * syntax changes them by overriding these methods.
 */
package com.evdera.textwarrior.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of the editor's language definitions: the keywords, names and operators a language sets,
 * and its comment delimiters. The defaults are C-style: // to the end of the line, and blocks from
 * slash-star to star-slash.
 */
public class Language {
    private final Set<String> keywords = new HashSet<>();
    private final Set<String> names = new HashSet<>();
    private final Set<Character> operators = new HashSet<>();

    /**
     * Clears first, so each call replaces the whole set; repeated entries collapse to one.
     */
    public void setKeywords(String[] keywords) {
        this.keywords.clear();
        this.keywords.addAll(Arrays.asList(keywords));
    }

    public void setNames(String[] names) {
        this.names.clear();
        this.names.addAll(Arrays.asList(names));
    }

    public void setOperators(char[] operators) {
        this.operators.clear();
        for (char c : operators) {
            this.operators.add(c);
        }
    }

    /**
     * Exact, case-sensitive match: with keyword "if" set, "IF" gives false.
     */
    public boolean isKeyword(String s) {
        return keywords.contains(s);
    }

    public boolean isOperator(char c) {
        return operators.contains(c);
    }

    /**
     * Returns true if this single character starts a line comment
     */
    public boolean isLineAStart(char ch) {
        // Returns false for every character here, so by default only the two-character marks below
        // start a line comment.
        return false;
    }

    /**
     * Returns true if the two characters signify the start of a line comment
     */
    public boolean isLineStart(char startChar, char nextChar) {
        return startChar == '/' && nextChar == '/';
    }

    /**
     * Returns true if the two characters signify the start of a multiline comment
     */
    public boolean isMultilineStartDelimiter(char startChar, char next) {
        return startChar == '/' && next == '*';
    }

    /**
     * Returns true if the two characters signify the end of a multiline comment
     */
    public boolean isMultilineEndDelimiter(char endChar, char next) {
        return endChar == '*' && next == '/';
    }
}
