/*
 * Binds NoneOperator to type code 24, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NonePool extends NoneOperator
{
    public NonePool()
    {
        super(24);
    }
}
