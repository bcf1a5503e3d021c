/*
 * A node of a search expression tree: a word, or two expressions joined by and, or, not.
 * buildExpressionTree parses a text in which and binds closer than or, "a not b" means a without
 * b, and parentheses group; words are runs of letters and digits.
 */
package oracle.help.common.search;

import java.util.Vector;

/**
 * A BooleanExpression is a word or a boolean operation on two
 * search expressions.
 */

public class BooleanExpression
extends SearchExpression
{
    /** A page matches when both sides match. */
    public static final int AND = 1;
    /** A page matches when either side matches. */
    public static final int OR = 2;
    /** A page matches when the left side matches and the right one does not. */
    public static final int NOT = 3;

    /**
     * AND, OR or NOT; 0 for a word.
     */
    private int _operator;
    private SearchExpression _left;
    private SearchExpression _right;
    private String _word;
    private boolean _caseSensitive;

    /**
     * Constructs an expression matching the pages that hold the word.
     */
    public BooleanExpression(String word, boolean caseSensitive)
    {
        _word = word;
        _caseSensitive = caseSensitive;
    }

    /**
     * Constructs an expression joining two expressions with AND, OR or NOT.
     */
    public BooleanExpression(int operator, SearchExpression left, SearchExpression right)
    {
        _operator = operator;
        _left = left;
        _right = right;
    }

    /**
     * Returns how often the expression's words occur in the page's
     * words, or 0 if the page does not match.
     */
    public int getRank(Vector words)
    {
        int rank = 0;

        if(_operator == 0)
        {
            for(int i = 0; i < words.size(); i++)
            {
                if(_caseSensitive ? _word.equals(words.elementAt(i))
                                  : _word.equalsIgnoreCase((String)words.elementAt(i)))
                {
                    rank++;
                }
            }
            return rank;
        }

        int left = _left.getRank(words);
        int right = _right.getRank(words);

        if(_operator == OR || (_operator == AND && left > 0 && right > 0))
        {
            rank = left + right;
        }
        else if(_operator == NOT && right == 0)
        {
            rank = left;
        }

        return rank;
    }

    /**
     * Splits a text into its words, the runs of letters and digits.
     * With parentheses true, each parenthesis is a token too.
     */
    public static Vector getTokens(String text, boolean parentheses)
    {
        Vector tokens = new Vector();
        int start = -1;
        char c;

        for(int i = 0; i <= text.length(); i++)
        {
            c = (i < text.length()) ? text.charAt(i) : ' ';
            if(Character.isLetterOrDigit(c))
            {
                if(start == -1)
                {
                    start = i;
                }
            }
            else
            {
                if(start != -1)
                {
                    tokens.addElement(text.substring(start, i));
                    start = -1;
                }
                if(parentheses && (c == '(' || c == ')'))
                {
                    tokens.addElement(String.valueOf(c));
                }
            }
        }

        return tokens;
    }

    /**
     * Parses a boolean search text into an expression tree.
     *
     * @param text          words joined by and, or, not, with parentheses
     * @param caseSensitive true if the words must match in case
     *
     * @exception IllegalArgumentException if the text is not a well-formed expression
     */
    public static SearchExpression buildExpressionTree(String text, boolean caseSensitive)
    {
        Vector tokens = getTokens(text, true);
        int[] position = new int[1];
        SearchExpression tree = _parseOr(tokens, position, caseSensitive);

        if(position[0] < tokens.size())
        {
            throw new IllegalArgumentException("BooleanExpression: unexpected "
                                               + tokens.elementAt(position[0]));
        }

        return tree;
    }

    // Terms joined by "or".
    private static SearchExpression _parseOr(Vector tokens, int[] position, boolean caseSensitive)
    {
        SearchExpression tree = _parseAnd(tokens, position, caseSensitive);

        while(_takeToken(tokens, position, "or"))
        {
            tree = new BooleanExpression(OR, tree, _parseAnd(tokens, position, caseSensitive));
        }

        return tree;
    }

    // Operands joined by "and" or "not".
    private static SearchExpression _parseAnd(Vector tokens, int[] position, boolean caseSensitive)
    {
        SearchExpression tree = _parseOperand(tokens, position, caseSensitive);

        while(true)
        {
            if(_takeToken(tokens, position, "and"))
            {
                tree = new BooleanExpression(AND, tree, _parseOperand(tokens, position, caseSensitive));
            }
            else if(_takeToken(tokens, position, "not"))
            {
                tree = new BooleanExpression(NOT, tree, _parseOperand(tokens, position, caseSensitive));
            }
            else
            {
                return tree;
            }
        }
    }

    // A word, or an expression in parentheses.
    private static SearchExpression _parseOperand(Vector tokens, int[] position, boolean caseSensitive)
    {
        if(position[0] >= tokens.size())
        {
            throw new IllegalArgumentException("BooleanExpression: a word is missing at the end");
        }

        String token = (String)tokens.elementAt(position[0]++);
        if(token.equals("("))
        {
            SearchExpression tree = _parseOr(tokens, position, caseSensitive);
            if(!_takeToken(tokens, position, ")"))
            {
                throw new IllegalArgumentException("BooleanExpression: ')' is missing");
            }
            return tree;
        }
        if(token.equals(")") || token.equalsIgnoreCase("and") || token.equalsIgnoreCase("or")
           || token.equalsIgnoreCase("not"))
        {
            throw new IllegalArgumentException("BooleanExpression: unexpected " + token);
        }

        return new BooleanExpression(token, caseSensitive);
    }

    // Moves past the next token if it is the specified one, ignoring case.
    private static boolean _takeToken(Vector tokens, int[] position, String token)
    {
        if(position[0] < tokens.size() && token.equalsIgnoreCase((String)tokens.elementAt(position[0])))
        {
            position[0]++;
            return true;
        }

        return false;
    }
}
