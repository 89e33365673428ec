/*
 * Map interface that adds one accessor, getDelegate(), returning an untyped Object.
 */
package mapper;

import java.util.Map;

import markers.KMappedMarker;

interface DelegatingMap<K, V> extends Map<K, V>, KMappedMarker {
   Object getDelegate();
}
