/*
 * Empty Section subclass FirstSection and five Feature subclasses, none adding members.
 */
package module

class FirstSection : Section()

class Feature200 : Feature()

class Feature201 : Feature()

class Feature202 : Feature()

class Feature203 : Feature()

class Feature204 : Feature()
