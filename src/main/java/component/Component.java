package component;

import timing.TimeSource;

/**
 * The parts built together by a provider: factory, registry, scheduler and time source.
 */
public final class Component {
    public final ComponentFactory factory;
    public final ComponentRegistry registry;
    public final ComponentScheduler scheduler;
    public final TimeSource timeSource;

    /**
     * Values are stored as passed, nulls included; the fields never change afterwards.
     */
    public Component(ComponentFactory factory, ComponentRegistry registry,
                     ComponentScheduler scheduler, TimeSource timeSource) {
        this.factory = factory;
        this.registry = registry;
        this.scheduler = scheduler;
        this.timeSource = timeSource;
    }
}
