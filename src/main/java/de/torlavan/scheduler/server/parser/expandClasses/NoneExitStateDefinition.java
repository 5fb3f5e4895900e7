/*
 * A NoneOperator built with 2, the index of "exit state definition" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneExitStateDefinition extends NoneOperator
{
    public NoneExitStateDefinition()
    {
        super(2);
    }
}
