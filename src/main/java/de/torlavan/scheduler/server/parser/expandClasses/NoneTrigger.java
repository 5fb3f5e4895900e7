/*
 * Binds NoneOperator to type code 16, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneTrigger extends NoneOperator
{
    public NoneTrigger()
    {
        super(16);
    }
}
