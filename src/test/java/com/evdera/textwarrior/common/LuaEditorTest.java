/*
 * Tests the Lua editor's block counting, re-indenting, language table and lexer on small source
 * strings. The helper tokens drains a LuaLexer into "KIND:text" strings so each expectation reads
 * as a list. AutoIndent2.createAutoIndent gives the open-block depth at the end of a text, and
 * AutoIndent2.format re-indents every line with the given step. LanguageJava is checked as a
 * shared instance that has Java-style keywords but Lua comment and long-bracket delimiters.
 */
package com.evdera.textwarrior.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LuaEditorTest {

    /** Each token as KIND:text. */
    private static List<String> tokens(String s) throws Exception {
        List<String> out = new ArrayList<>();
        LuaLexer lexer = new LuaLexer(s);
        LuaTokenTypes t;
        while ((t = lexer.advance()) != null) {
            out.add(t + ":" + lexer.yytext());
        }
        assertNull(lexer.advance());
        return out;
    }

    @Test
    public void autoIndentCountsOpenBlocks() {
        // Depth trace: function opens 1 and if opens 2. The table braces and repeat…until each
        // close on their own line, elseif takes the place of if, and switch opens a third, so the
        // result is 3.
        String text = "function f(a)\n  if a then\n    local t = {1, 2}\n"
                + "    repeat a = a - 1 until a == 0\n  elseif b then\n    switch a\n";
        assertEquals(3, AutoIndent2.createAutoIndent(text));
        // Three closing ends bring the depth back to 0.
        assertEquals(0, AutoIndent2.createAutoIndent(text + "    end\n  end\nend"));
    }

    @Test
    public void formatReindentsLines() {
        // Input with wrong indents, tabs, doubled spaces and one end too many.
        String text = "function f(a)\nif a  then\n\t x =   {\n1,\n}\n  elseif b then\n"
                + "repeat\n  a = a - 1\nuntil a<0\n   else\nfor i = 1, 2 do print(i) end\nend\n"
                + "      end\nend\ny = 1";
        // Runs of spaces inside a line shrink to one ("if a  then", "x =   {"), while "a<0" is
        // left unspaced. Braces indent like blocks, and a one-line for…end adds no level. The
        // extra end stays at column 0 instead of going below it.
        String want = "function f(a)\n  if a then\n    x = {\n      1,\n    }\n  elseif b then\n"
                + "    repeat\n      a = a - 1\n    until a<0\n  else\n"
                + "    for i = 1, 2 do print(i) end\n  end\nend\nend\ny = 1";
        assertEquals(want, AutoIndent2.format(text, 2).toString());
    }

    @Test
    public void languageJavaIsSharedWithJavaKeywordsAndLuaComments() {
        // Keywords are case-sensitive and the empty string is not one. "#" and "." are not
        // operators, but "-" is, even though "--" also starts a comment.
        Language lang = LanguageJava.getInstance();
        assertSame(lang, LanguageJava.getInstance());
        assertTrue(lang.isKeyword("class") && lang.isKeyword("method") && lang.isKeyword("null"));
        assertFalse(lang.isKeyword("function") || lang.isKeyword("") || lang.isKeyword("Class"));
        assertTrue(lang.isOperator('{') && lang.isOperator('^') && lang.isOperator('-'));
        assertFalse(lang.isOperator('#') || lang.isOperator('.') || lang.isOperator('a'));
        assertTrue(lang.isLineStart('-', '-') && !lang.isLineStart('/', '/'));
        assertFalse(lang.isLineAStart('-') || lang.isLineAStart('#'));
        assertTrue(lang.isMultilineStartDelimiter('[', '[') && !lang.isMultilineStartDelimiter('/', '*'));
        assertTrue(lang.isMultilineEndDelimiter(']', ']') && !lang.isMultilineEndDelimiter('*', '/'));
    }

    @Test
    public void keywordsInStringsAndCommentsDoNotCount() {
        // Covers quoted strings with an escaped quote, a line comment, a level-0 long comment, and
        // a level-2 long string whose inner "]]" does not close it. None of their keywords or
        // braces count, so the net depth is 0.
        String text = "s = 'do \\' end' .. \"then\" -- function do\n"
                + "--[[ do\nthen ]] t = [==[ end ]] do ]==] --[=[ { ]=] u = [[\nrepeat]]";
        assertEquals(0, AutoIndent2.createAutoIndent(text));
        // A long string keeps its lines; the next line is still indented.
        assertEquals("do x = [[\n  a\n b]]\n  y = 1\nend",
                AutoIndent2.format("do x = [[\n  a\n b]]\ny   =  1\nend", 2).toString());
    }

    /**
     * "[=x]" has no second "[", so it splits into plain tokens. "--[= c" cannot open a long
     * comment, so it falls back to a short comment to the end of input. "elseif_" is a NAME
     * because the keyword must end there.
     */
    @Test
    public void lexerTokens() throws Exception {
        // Long brackets of each level, closed only by their own level; a stray [ is a bracket.
        assertEquals(List.of("LONGCOMMENT:--[[a\n]=]b]]", "LONGSTRING:[==[x]]y]==]", "LBRACK:[",
                "OPERATOR:=", "NAME:x", "RBRACK:]", "SHORTCOMMENT:--[= c"),
                tokens("--[[a\n]=]b]][==[x]]y]==][=x]--[= c"));
        // Each newline is its own token; spaces and tabs run together.
        assertEquals(List.of("NAME:a", "NEW_LINE:\n", "NEW_LINE:\r\n", "WHITE_SPACE: \t ",
                "NUMBER:0x1F", "WHITE_SPACE: ", "NUMBER:1.5e-3", "NEW_LINE:\r", "ELSEIF:elseif",
                "WHITE_SPACE: ", "NAME:elseif_", "OPERATOR:...", "OPERATOR:~=", "OPERATOR:-", "BAD_CHARACTER:$"),
                tokens("a\n\r\n \t 0x1F 1.5e-3\relseif elseif_...~=-$"));
        // Unclosed strings and comments end at the line end or at the end of input.
        assertEquals(List.of("STRING:'ab", "NEW_LINE:\n", "STRING:\"c\\\\\"", "WHITE_SPACE: ",
                "LONGCOMMENT:--[[ end\nx"), tokens("'ab\n\"c\\\\\" --[[ end\nx"));
        // With empty input the first advance already returns null, and the helper's extra null
        // check covers that case too.
        assertEquals(List.of(), tokens(""));
    }
}
