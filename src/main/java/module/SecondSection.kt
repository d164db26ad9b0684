/*
 * Empty Section subclass SecondSection and three Feature subclasses, none adding members.
 */
package module

class SecondSection : Section()

class Feature100 : Feature()

class Feature102 : Feature()

class Feature103 : Feature()
