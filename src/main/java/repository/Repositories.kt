/*
 * Three empty classes with no members, constructors of their own, or behaviour.
 */
package repository

class FunctionRepository

class HomeRepository

class WifiRepository
