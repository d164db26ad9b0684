/*
 * Empty Section subclass ThirdSection and eight Feature subclasses; none declares members or
 * overrides anything.
 */
package module

class ThirdSection : Section()

class Feature300 : Feature()

class Feature301 : Feature()

class Feature302 : Feature()

class Feature303 : Feature()

class Feature304 : Feature()

class Feature305 : Feature()

class Feature306 : Feature()

class Feature308 : Feature()
