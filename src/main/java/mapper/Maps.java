/*
 * Empty class ending the inheritance chain that runs from MapsBase through MapsExtra.
 */
package mapper;

class Maps extends MapsExtra {
}
