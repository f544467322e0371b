package com.evdera.textwarrior.common;

/**
 * The keywords are Java words, while the comment delimiters below use the -- and [[ ]] forms.
 */
public class LanguageJava extends Language {
    /**
     * Private, so the single instance comes only from getInstance. The static arrays are already
     * set when it runs.
     */
    private LanguageJava() {
        super.setOperators(LUA_OPERATORS);
        super.setKeywords(keywords);
        super.setNames(names);
    }

    @Override
    public boolean isLineAStart(char ch) {
        // No single character starts a line comment. isLineStart checks two characters instead.
        return false;
    }

    /**
     * Returns true if the two characters signify the start of a line comment
     */
    @Override
    public boolean isLineStart(char startChar, char nextChar) {
        if (startChar == '-' && nextChar == '-') {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the two characters signify the end of a multiline comment
     */
    @Override
    public boolean isMultilineEndDelimiter(char endChar, char next) {
        if (endChar == ']' && next == ']') {
            return true;
        }
        return false;
    }

    /**
     * Returns true if the two characters signify the start of a multiline comment
     */
    @Override
    public boolean isMultilineStartDelimiter(char startChar, char next) {
        if (startChar == '[' && next == '[') {
            return true;
        }
        return false;
    }

    public boolean isWordStart2(char ch) {
        if (ch == '.') {
            return true;
        }
        return false;
    }

    public static Language getInstance() {
        // Built on the first call and reused after that.
        if (_theOne == null) {
            _theOne = new LanguageJava();
        }
        return _theOne;
    }

    private static Language _theOne = null;
    // Target is a long |-separated string containing all types of thing that might need to be color highlighted
    private static final String JavaKeywordsTarget =
            "void|boolean|byte|char|short|int|long|float|double|strictfp" +
                    "|import|package|new|class|interface|extends|implements|enum" +
                    "|public|private|protected|static|abstract|final|native|volatile" +
                    "|assert|try|throw|throws|catch|finally|instanceof|super|this" +
                    "|if|else|for|do|while|switch|case|default|continue|break|return|synchronized" +
                    "|transient|true|false|null" +
                    "|method";
    /**
     * The bar is escaped because split takes a regular expression. This yields one keyword per
     * word, including "method".
     */
    private static final String keywords[] = JavaKeywordsTarget.split("\\|");
    private static final String names[] = {""};
    private static final char LUA_OPERATORS[] = {'(', ')', '{', '}', ',', ';', '=', '+', '-',
            '/', '*', '&', '!', '|',
            ':', '[', ']', '<', '>', '?', '~', '%', '^'
    };
}
