/*
 * A NoneOperator built with 1, the index of "environment" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneEnvironment extends NoneOperator
{
    public NoneEnvironment()
    {
        super(1);
    }
}
