package de.torlavan.scheduler.server.output;

import de.torlavan.scheduler.server.exception.SDMSMessage;

/**
 * What a statement hands back: its result row and its feedback message.
 */
public class SDMSOutput
{
    public SDMSOutputContainer container;
    public SDMSMessage feedback;

    public void setOutputContainer(SDMSOutputContainer container)
    {
        this.container = container;
    }

    public void setFeedback(SDMSMessage feedback)
    {
        this.feedback = feedback;
    }
}
