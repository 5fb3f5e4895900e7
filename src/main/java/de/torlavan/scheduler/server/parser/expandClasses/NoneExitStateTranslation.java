/*
 * A NoneOperator built with 5, the index of "exit state translation" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneExitStateTranslation extends NoneOperator
{
    public NoneExitStateTranslation()
    {
        super(5);
    }
}
