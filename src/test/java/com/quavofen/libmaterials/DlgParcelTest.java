package com.quavofen.libmaterials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DlgParcelTest {

    /** Writes it with a marker behind, reads it back, and checks the read stopped at the marker. */
    private static <T extends Parcelable> T roundTrip(Parcelable sent, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // A marker behind the object: a creator that reads too much or too little makes the next
        // readInt differ from 77.
        parcel.writeInt(77);
        // Rewinds so the reads start at the object.
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        assertEquals(77, parcel.readInt());
        return back;
    }

    private static Parcel titled(String title) {
        Parcel parcel = Parcel.obtain();
        // A param is built from a parcel holding only its title.
        parcel.writeString(title);
        parcel.setDataPosition(0);
        return parcel;
    }

    /** The title a param writes, the only thing it carries. */
    private static String title(Parcelable param) {
        Parcel parcel = Parcel.obtain();
        param.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The title is the first and only string a param writes.
        return parcel.readString();
    }

    @Test
    public void paramsKeepTheirTitleAndResultsCarryNothing() {
        DlgInput01$Param input = DlgInput01$Param.CREATOR.createFromParcel(titled("Rename"));
        assertEquals("Rename", title(roundTrip(input, DlgInput01$Param.CREATOR)));
        DlgSlider02$Param slider = DlgSlider02$Param.CREATOR.createFromParcel(titled("Volume"));
        assertEquals("Volume", title(roundTrip(slider, DlgSlider02$Param.CREATOR)));
        // A bundle for a dialog carries them as plain data, with no file descriptor.
        Bundle bundle = new Bundle();
        bundle.putParcelable("input", input);
        bundle.putParcelable("slider", slider);
        // No file descriptors, so the bundle holds plain parcelled data.
        assertFalse(bundle.hasFileDescriptors());

        // A result writes nothing: the marker comes straight after it.
        roundTrip(new DlgInput01$Result(), DlgInput01$Result.CREATOR);
        roundTrip(new DlgSlider02$Result(), DlgSlider02$Result.CREATOR);
    }
}
