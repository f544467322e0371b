/*
 * Empty Lua activity subclass that newActivity starts for new-document launches.
 */
package com.pelvedor;

public class LuaActivityX extends com.androlua.LuaActivity {
}
