/*
 * Empty root of the Maps inheritance chain, with no members.
 */
package mapper;

class MapsBase {
}
