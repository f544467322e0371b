/*
 * Lists every kind LuaLexer returns: keywords first, then names and literals, comments, brackets,
 * one catch-all OPERATOR kind, and layout kinds.
 */
package com.evdera.textwarrior.common;

/**
 * Token kinds of LuaLexer. Strings, comments and names each come as one token, so keywords inside
 * them are never seen on their own.
 */
public enum LuaTokenTypes {
    // Keywords (switch included)
    AND, BREAK, DO, ELSE, ELSEIF, END, FALSE, FOR, FUNCTION, GOTO, IF, IN, LOCAL, NIL, NOT, OR,
    /**
     * A constant here becomes a keyword only when LuaLexer's words array lists it; its lowercase
     * name is the text that gets matched.
     */
    REPEAT, RETURN, SWITCH, THEN, TRUE, UNTIL, WHILE,

    NAME, NUMBER,
    /** A quoted string: '..' or "..". */
    STRING,
    /** A long string: [[..]] or [==[..]==]. */
    LONGSTRING,
    /** A comment to the end of the line: --... */
    SHORTCOMMENT,
    /** A long comment: --[[...]] or --[==[...]==]. */
    LONGCOMMENT,

    LPAREN, RPAREN, LBRACK, RBRACK, LCURLY, RCURLY,
    /** Any other operator or punctuation, such as +, ==, .., ... or ;. */
    OPERATOR,

    /** One newline: \n, \r\n or \r. */
    NEW_LINE,
    /** A run of spaces and tabs. */
    WHITE_SPACE,
    /** A character Lua does not use, such as $ or @. */
    BAD_CHARACTER
}
