/*
 * Empty link between MapsBase and MapsPairs in the chain.
 */
package mapper;

class MapsCommon extends MapsBase {
}
