package functional

/**
 * Marker for a container of declarations (a class or a file facade) that is known without
 * reflection.
 */
interface DeclarationContainer
