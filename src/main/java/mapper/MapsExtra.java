/*
 * Empty class that extends MapsPairs and adds nothing to it.
 */
package mapper;

class MapsExtra extends MapsPairs {
}
