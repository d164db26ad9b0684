package adslot

/**
 * One ad place of a network module, found by its id (AdsModuleBase.findFactory).
 */
interface AdSlot
