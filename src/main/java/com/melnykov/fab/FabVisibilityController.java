/*
 * Names the show and hide operations a visibility controller provides.
 */
package com.melnykov.fab;

public interface FabVisibilityController {
    public void show();
    public void hide();
}
