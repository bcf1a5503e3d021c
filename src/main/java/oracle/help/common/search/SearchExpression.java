/*
 * A query that a page's words either match, with a rank, or do not.
 */
package oracle.help.common.search;

import java.util.Vector;

/**
 * A SearchExpression ranks the words of one page.
 */

public abstract class SearchExpression
{
    /**
     * Returns how often the expression's words occur in the page's
     * words, or 0 if the page does not match the expression.
     *
     * @param words the words of the page, in order
     */
    public abstract int getRank(Vector words);
}
