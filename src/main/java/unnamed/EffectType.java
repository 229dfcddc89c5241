/*
 * Three effect kinds, NONE, SHAKE and FLICK, with no extra state.
 */
package unnamed;

public enum EffectType {

   NONE,
   SHAKE,
   FLICK;


   EffectType() {}
}
