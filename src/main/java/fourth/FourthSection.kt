package fourth

import module.Feature
import module.Section

class FourthSection : Section()

class Feature400 : Feature()
