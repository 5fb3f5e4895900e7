/*
 * A NoneOperator built with 25, the index of "distribution" in ObjectURL.KINDS.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneDistribution extends NoneOperator
{
    public NoneDistribution()
    {
        super(25);
    }
}
