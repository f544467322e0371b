/*
 * Turns a character sequence into Lua tokens on demand. Each advance() call starts a token where
 * the last one ended, moves pos over it with the small read helpers, and returns its kind;
 * yytext() then gives its text. start and pos are the only state and all methods share them, while
 * peek looks ahead without moving. A keyword is found by first reading a whole name and then
 * looking it up in KEYWORDS.
 */
package com.evdera.textwarrior.common;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small hand-written Lua lexer for the editor. Every character of the input belongs to exactly
 * one token, so joining the texts of all tokens gives the input back. It never gives up: an
 * unclosed quoted string ends at the end of its line, an unclosed long string or long comment at
 * the end of the input, and a character Lua does not use is a BAD_CHARACTER token.
 */
public class LuaLexer {
    /**
     * Maps each keyword's lowercase enum name to its kind, e.g. "elseif" to ELSEIF; it is filled
     * once below.
     */
    private static final Map<String, LuaTokenTypes> KEYWORDS = new HashMap<>();

    static {
        LuaTokenTypes[] words = {LuaTokenTypes.AND, LuaTokenTypes.BREAK, LuaTokenTypes.DO,
                LuaTokenTypes.ELSE, LuaTokenTypes.ELSEIF, LuaTokenTypes.END, LuaTokenTypes.FALSE,
                LuaTokenTypes.FOR, LuaTokenTypes.FUNCTION, LuaTokenTypes.GOTO, LuaTokenTypes.IF,
                LuaTokenTypes.IN, LuaTokenTypes.LOCAL, LuaTokenTypes.NIL, LuaTokenTypes.NOT,
                LuaTokenTypes.OR, LuaTokenTypes.REPEAT, LuaTokenTypes.RETURN, LuaTokenTypes.SWITCH,
                LuaTokenTypes.THEN, LuaTokenTypes.TRUE, LuaTokenTypes.UNTIL, LuaTokenTypes.WHILE};
        for (LuaTokenTypes t : words) {
            KEYWORDS.put(t.name().toLowerCase(), t);
        }
    }

    private final CharSequence text;
    /**
     * start is the first index of the current token and pos is one past its last, so yytext() only
     * has meaning after advance(); before the first call it is empty.
     */
    private int start = 0;
    private int pos = 0;

    public LuaLexer(CharSequence text) {
        this.text = text;
    }

    /**
     * Text of the token the last advance() returned.
     */
    public String yytext() {
        return text.subSequence(start, pos).toString();
    }

    /**
     * Reads the next token and returns its kind, or null at the end of the input.
     */
    public LuaTokenTypes advance() throws IOException {
        start = pos;
        if (pos >= text.length()) {
            return null;
        }
        char c = text.charAt(pos++);
        switch (c) {
            case '\n':
                return LuaTokenTypes.NEW_LINE;
            case '\r':
                // \r\n is one NEW_LINE token, not two.
                if (peek(0) == '\n') {
                    pos++;
                }
                return LuaTokenTypes.NEW_LINE;
            case ' ':
            case '\t':
            case '\f':
                while (peek(0) == ' ' || peek(0) == '\t' || peek(0) == '\f') {
                    pos++;
                }
                return LuaTokenTypes.WHITE_SPACE;
            case '\'':
            case '"':
                readString(c);
                return LuaTokenTypes.STRING;
            case '-':
                if (peek(0) != '-') {
                    return LuaTokenTypes.OPERATOR;
                }
                // Steps over the second dash; a long bracket right after "--", such as "--[==[",
                // makes the whole thing a long comment of that level.
                pos++;
                int level = longBracketLevel();
                if (level >= 0) {
                    readLongBracket(level);
                    return LuaTokenTypes.LONGCOMMENT;
                }
                // The newline is left for the next call, so it is its own NEW_LINE token.
                while (pos < text.length() && peek(0) != '\n' && peek(0) != '\r') {
                    pos++;
                }
                return LuaTokenTypes.SHORTCOMMENT;
            case '[':
                // longBracketLevel reads from the current position, so pos steps back onto the
                // '['; if no long bracket starts here, pos is put back and the '[' is a
                // one-character LBRACK.
                pos--;
                level = longBracketLevel();
                if (level >= 0) {
                    readLongBracket(level);
                    return LuaTokenTypes.LONGSTRING;
                }
                pos++;
                return LuaTokenTypes.LBRACK;
            case ']':
                return LuaTokenTypes.RBRACK;
            case '(':
                return LuaTokenTypes.LPAREN;
            case ')':
                return LuaTokenTypes.RPAREN;
            case '{':
                return LuaTokenTypes.LCURLY;
            case '}':
                return LuaTokenTypes.RCURLY;
            case '.':
                if (isDigit(peek(0))) {
                    readNumber();
                    return LuaTokenTypes.NUMBER;
                }
                if (peek(0) == '.') {
                    // ".." and "..." are one token each; "...." gives "..." and then ".".
                    pos += peek(1) == '.' ? 2 : 1;
                }
                return LuaTokenTypes.OPERATOR;
            case '=':
            case '~':
            case '<':
            case '>':
            case '/':
            case ':':
                // ==, ~=, <=, >=, <<, >>, // and ::
                if (peek(0) == '=' && c != '/' && c != ':'
                        || peek(0) == c && c != '=' && c != '~') {
                    pos++;
                }
                return LuaTokenTypes.OPERATOR;
            case '+':
            case '*':
            case '%':
            case '^':
            case '#':
            case '&':
            case '|':
            case ';':
            case ',':
                return LuaTokenTypes.OPERATOR;
            default:
                if (isDigit(c)) {
                    readNumber();
                    return LuaTokenTypes.NUMBER;
                }
                if (isNameChar(c)) {
                    // Character.isLetterOrDigit accepts any Unicode letter or digit, not only
                    // ASCII.
                    while (isNameChar(peek(0))) {
                        pos++;
                    }
                    // The lookup is case-sensitive, so "End" is a NAME.
                    LuaTokenTypes keyword = KEYWORDS.get(yytext());
                    return keyword != null ? keyword : LuaTokenTypes.NAME;
                }
                return LuaTokenTypes.BAD_CHARACTER;
        }
    }

    /**
     * The character i places after the current position, or 0 past the end.
     */
    private char peek(int i) {
        // The 0 returned past the end matches none of the characters the callers test, which ends
        // their loops.
        return pos + i < text.length() ? text.charAt(pos + i) : 0;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static boolean isNameChar(char c) {
        return c == '_' || Character.isLetterOrDigit(c);
    }

    /**
     * Reads the rest of a numeral, such as 3.5e-2 or 0xFF: digits, letters and dots, and a sign
     * right after an exponent mark (e or p).
     */
    private void readNumber() {
        while (true) {
            char c = peek(0);
            // A sign only joins the numeral right after an exponent mark: "3e-2" is one NUMBER,
            // while "1-2" is NUMBER, OPERATOR, NUMBER. pos - 1 is always valid, since the
            // numeral's first character is already read.
            if ((c == '+' || c == '-') && "eEpP".indexOf(text.charAt(pos - 1)) >= 0) {
                pos++;
            } else if (c == '.' || isNameChar(c)) {
                pos++;
            } else {
                return;
            }
        }
    }

    /**
     * Reads a quoted string after its opening quote, up to the matching quote or the end of the
     * line. A backslash escapes the next character, a newline included.
     */
    private void readString(char quote) {
        while (pos < text.length()) {
            char c = peek(0);
            // The newline is not taken, so an unclosed string ends before it and the newline stays
            // a token of its own.
            if (c == '\n' || c == '\r') {
                return;
            }
            pos++;
            if (c == quote) {
                return;
            }
            // Skips the escaped character, so \" does not close the string and a backslash before
            // a newline carries the string onto the next line.
            if (c == '\\' && pos < text.length()) {
                pos++;
            }
        }
    }

    /**
     * If an opening long bracket ([[, [=[, [==[ ...) starts at the current position, steps over it
     * and returns its level (the number of '='); otherwise returns -1 and stays put.
     */
    private int longBracketLevel() {
        if (peek(0) != '[') {
            return -1;
        }
        int level = 0;
        // Counts the '=' signs between the two '[': for "[==[" the level is 2 and pos moves 4
        // ahead.
        while (peek(1 + level) == '=') {
            level++;
        }
        if (peek(1 + level) != '[') {
            return -1;
        }
        pos += level + 2;
        return level;
    }

    /**
     * Reads up to and including the closing long bracket of the given level, or to the end.
     */
    private void readLongBracket(int level) {
        while (pos < text.length()) {
            // Only a ']' can start a closing bracket; every other character is taken into the
            // token.
            if (text.charAt(pos++) != ']') {
                continue;
            }
            int n = 0;
            while (peek(n) == '=') {
                n++;
            }
            // The '=' count must equal the opening level: inside "[==[", "]=]" does not close, and
            // scanning resumes after its first ']'.
            if (n == level && peek(n) == ']') {
                pos += n + 1;
                return;
            }
        }
    }
}
