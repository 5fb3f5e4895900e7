/*
 * Binds NoneOperator to type code 28, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneResourceTemplate extends NoneOperator
{
    public NoneResourceTemplate()
    {
        super(28);
    }
}
