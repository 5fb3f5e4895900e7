/*
 * A NoneOperator built with 3, the index of "exit state profile" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneExitStateProfile extends NoneOperator
{
    public NoneExitStateProfile()
    {
        super(3);
    }
}
