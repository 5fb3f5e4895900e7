/*
 * A NoneOperator built with 4, the index of "exit state mapping" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneExitStateMapping extends NoneOperator
{
    public NoneExitStateMapping()
    {
        super(4);
    }
}
