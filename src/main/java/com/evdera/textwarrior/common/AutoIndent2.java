/*
 * Computes Lua block nesting from lexer tokens and re-indents Lua source with spaces. Both public
 * methods run a LuaLexer over the text and share indent(), which gives +1 for tokens that open a
 * block and -1 for ones that close it; createAutoIndent sums these, while format keeps a running
 * level per line.
 */
package com.evdera.textwarrior.common;

import java.io.IOException;

public class AutoIndent2 {
    /**
     * For "if a then f() end", THEN adds 1 and END subtracts 1, giving 0; on IOException the trace
     * is printed and the partial sum is returned.
     */
    public static int createAutoIndent(CharSequence chars) {
        int indentQuantity = 0;
        LuaLexer lexer = new LuaLexer(chars);
        LuaTokenTypes type;
        try {
            while ((type = lexer.advance()) != null) {
                indentQuantity += indent(type);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return indentQuantity;

    }

    /**
     * 返回前一行跟当前行的缩进量之差
     */
    private static int indent(LuaTokenTypes type) {
        // Any token not listed, ELSE included, leaves the level unchanged.
        switch (type) {
            case DO:
            case FUNCTION:
            case THEN:
            case REPEAT:
            case LCURLY:
            case SWITCH:
                return 1;

            case UNTIL:
            case ELSEIF:
            case END:
            case RCURLY:
                return -1;

            default:
                return 0;

        }
    }

    /**
     * Leading whitespace on each line is replaced by level * indent spaces, and each whitespace
     * token inside a line becomes one space; other tokens are copied as lexed.
     */
    public static CharSequence format(CharSequence chars, int indent) {
        StringBuilder builder = new StringBuilder();
        LuaLexer lexer = new LuaLexer(chars);
        LuaTokenTypes tokenType;
        boolean isNewLine = true;
        int indexOfLine = 0;
        try {
            while ((tokenType = lexer.advance()) != null) {
                if (tokenType == LuaTokenTypes.NEW_LINE) {
                    builder.append('\n');
                    // Keeps surplus closers from carrying a negative level into later lines.
                    indexOfLine = Math.max(0, indexOfLine);
                    isNewLine = true;
                }
                else {
                    if (isNewLine) {
                        if (tokenType == LuaTokenTypes.WHITE_SPACE) {
                            continue;
                        }
                        else {
                            // ELSE prints one level out without changing the level: with indent 4
                            // at level 1 it gets 0 spaces and the next line gets 4.
                            if (tokenType == LuaTokenTypes.ELSE) {
                                builder.append(createIntdent((indexOfLine - 1) * indent));
                                builder.append(lexer.yytext());
                            }
                            else if (tokenType == LuaTokenTypes.ELSEIF
                                    || tokenType == LuaTokenTypes.END
                                    || tokenType == LuaTokenTypes.UNTIL
                                    || tokenType == LuaTokenTypes.RCURLY) {
                                // A closer at line start lowers the level before it prints, so it
                                // lines up with its opener.
                                indexOfLine--;
                                builder.append(createIntdent(indexOfLine * indent));
                                builder.append(lexer.yytext());
                            }
                            else {
                                builder.append(createIntdent(indexOfLine * indent));
                                builder.append(lexer.yytext());
                                indexOfLine += indent(tokenType);

                            }
                            isNewLine = false;
                        }

                    }
                    else {
                        if (tokenType == LuaTokenTypes.WHITE_SPACE) {
                            builder.append(' ');
                        }
                        else {
                            builder.append(lexer.yytext());
                            indexOfLine += indent(tokenType);
                        }
                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder;
    }

    /**
     * Returns an empty array for a negative width, as happens with ELSE at level 0.
     */
    private static char[] createIntdent(int intdent) {
        if (intdent < 0) {
            return new char[0];

        }
        char[] array = new char[intdent];
        for (int i = 0; i < intdent; i++) {
            array[i] = ' ';
        }
        return array;
    }
}
