/*
 * Holds four untyped values that serve one of two uses. apply() casts them to header info, a name,
 * body content and an id and writes them into a RequestBuilder. get() treats each value as a
 * Provider and combines the four results into a Component. Which use works depends on what the
 * constructor received, since each path casts every field. build() wraps this object in a
 * DeferredConfig.
 */
package app.media.player;

import component.Component;
import component.ComponentFactory;
import component.ComponentRegistry;
import component.ComponentScheduler;
import timing.TimeSource;

import javax.inject.Provider;

public final class DeferredConfigAction implements BuilderAction, Provider {

    // Either the values written by apply() or the providers combined by get().
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public Object fourthValue;

    public DeferredConfigAction(Object firstValue,
                    Object secondValue, Object thirdValue, Object fourthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public void apply(RequestBuilder builder) {
        // A value of another type makes the cast throw ClassCastException before the builder is
        // touched.
        HeaderInfo first = (HeaderInfo) firstValue;
        String second = (String) secondValue;
        BodyContent third = (BodyContent) thirdValue;
        String fourth = (String) fourthValue;

        // Info goes into a builder made from the current header, which is then set back on the
        // request; the body follows the same pattern with name and content.
        HeaderBuilder _builder = builder.getHeader().toBuilder();
        _builder.setInfo(first);
        builder.setHeader(_builder);
        BodyBuilder _builder1 = builder.getBody().toBuilder();
        _builder1.setName(second);
        _builder1.setContent(third);
        builder.setBody(_builder1);
        builder.setId(fourth);

    }

    @Override
    public Object get() {
        // The providers are resolved in field order, and their results are cast to the Component
        // parameters: factory, registry, scheduler and time source.
        Object first0 = ((Provider) firstValue).get();
        Object second0 = ((Provider) secondValue).get();
        Object third0 = ((Provider) thirdValue).get();
        Object fourth0 = ((Provider) fourthValue).get();
        return new Component(
                (ComponentFactory) first0,
                (ComponentRegistry) second0,
                (ComponentScheduler) third0, (TimeSource) fourth0
        );
    }

    /**
     * The fields stay null until assigned directly, which they can be because they are public.
     */
    public DeferredConfigAction() {}

    public final DeferredConfig build() {
        return new DeferredConfig(this);
    }
}
