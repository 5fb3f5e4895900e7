/*
 * A NoneOperator built with 26, the index of "comment" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneComment extends NoneOperator
{
    public NoneComment()
    {
        super(26);
    }
}
