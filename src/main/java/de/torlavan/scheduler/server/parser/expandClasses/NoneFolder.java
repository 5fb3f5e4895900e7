/*
 * A NoneOperator built with 6, the index of "folder" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneFolder extends NoneOperator
{
    public NoneFolder()
    {
        super(6);
    }
}
