/*
 * A Module subclass that adds nothing to what Module provides.
 */
package config

import module.Module

class AppModule : Module()
