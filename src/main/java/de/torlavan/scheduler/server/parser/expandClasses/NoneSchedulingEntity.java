/*
 * Binds NoneOperator to type code 9, so expand collects all repository objects of that code.
 */
package de.torlavan.scheduler.server.parser.expandClasses;

public class NoneSchedulingEntity extends NoneOperator
{
    public NoneSchedulingEntity()
    {
        super(9);
    }
}
