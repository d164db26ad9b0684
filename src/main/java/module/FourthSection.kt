/*
 * Empty Section subclass FourthSection and one Feature subclass, Feature400, with no bodies.
 */
package module

class FourthSection : Section()

class Feature400 : Feature()
