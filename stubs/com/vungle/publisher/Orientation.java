// Stand-in for the Vungle publisher SDK (video ads): how an ad is shown.
package com.vungle.publisher;

public enum Orientation {
    autoRotate
}
