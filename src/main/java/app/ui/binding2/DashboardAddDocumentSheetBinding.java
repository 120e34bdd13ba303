/*
 * Binds the add-document bottom sheet layout: a dismiss button, two dividers and three choices
 * (select file, select photo, take picture), each made of a text view, an icon and a
 * ConstraintLayout Group. inflate creates the sheet's view tree and hands it to bind. bind looks
 * up all twelve children in a fixed order and throws a NullPointerException naming the first one
 * that is absent. The result keeps those views in final fields together with the root
 * ConstraintLayout, so callers can set listeners and visibility through the binding instead of
 * looking up ids again.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.s__27013.R;

/**
 * View binding for {@code dashboard_add_document_bottom_sheet.xml}.
 */
public final class DashboardAddDocumentSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under the bottom_sheet_dismiss id, which is a different name from the field.
     */
    @NonNull
    public final ImageButton dismissButton;
    @NonNull
    public final View divider;
    /**
     * Found under the divider2 id.
     */
    @NonNull
    public final View secondDivider;
    @NonNull
    public final TextView selectFile;
    /**
     * A ConstraintLayout Group. Changing its visibility applies to every view the layout lists as
     * a member, so one call can show or hide a whole option.
     */
    @NonNull
    public final Group selectFileGroup;
    @NonNull
    public final ImageView selectFileIcon;
    @NonNull
    public final TextView selectPhoto;
    @NonNull
    public final Group selectPhotoGroup;
    @NonNull
    public final ImageView selectPhotoIcon;
    @NonNull
    public final TextView takePicture;
    @NonNull
    public final Group takePictureGroup;
    @NonNull
    public final ImageView takePictureIcon;

    /**
     * Private. bind is the only caller, and it has already rejected null for each child argument.
     */
    private DashboardAddDocumentSheetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton dismissButton,
            @NonNull View divider,
            @NonNull View secondDivider,
            @NonNull TextView selectFile,
            @NonNull Group selectFileGroup,
            @NonNull ImageView selectFileIcon,
            @NonNull TextView selectPhoto,
            @NonNull Group selectPhotoGroup,
            @NonNull ImageView selectPhotoIcon,
            @NonNull TextView takePicture,
            @NonNull Group takePictureGroup,
            @NonNull ImageView takePictureIcon
    ) {
        this.rootView = rootView;
        this.dismissButton = dismissButton;
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.selectFile = selectFile;
        this.selectFileGroup = selectFileGroup;
        this.selectFileIcon = selectFileIcon;
        this.selectPhoto = selectPhoto;
        this.selectPhotoGroup = selectPhotoGroup;
        this.selectPhotoIcon = selectPhotoIcon;
        this.takePicture = takePicture;
        this.takePictureGroup = takePictureGroup;
        this.takePictureIcon = takePictureIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no container to build layout parameters from, and
     * nothing is attached.
     */
    @NonNull
    public static DashboardAddDocumentSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardAddDocumentSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the root get layout parameters from parent
        // without being attached. Attaching, when asked for, happens next. Calling with
        // attachToParent true and a null parent fails on addView.
        View root = inflater.inflate(R.layout.dashboard_add_document_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so the view is already inside parent when the lookups
        // start.
        return bind(root);
    }

    @NonNull
    public static DashboardAddDocumentSheetBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id so the failure message names the id just searched. For example,
        // if select_photo_group is absent, the dismiss button, both dividers and the three
        // select_file views have already been found, and the exception names select_photo_group.
        int id = R.id.bottom_sheet_dismiss;
        ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
        if (dismissButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.divider2;
        View secondDivider = ViewBindings.findChildViewById(rootView, id);
        if (secondDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_file;
        TextView selectFile = ViewBindings.findChildViewById(rootView, id);
        if (selectFile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_file_group;
        Group selectFileGroup = ViewBindings.findChildViewById(rootView, id);
        if (selectFileGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_file_icon;
        ImageView selectFileIcon = ViewBindings.findChildViewById(rootView, id);
        if (selectFileIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_photo;
        TextView selectPhoto = ViewBindings.findChildViewById(rootView, id);
        if (selectPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_photo_group;
        Group selectPhotoGroup = ViewBindings.findChildViewById(rootView, id);
        if (selectPhotoGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.select_photo_icon;
        ImageView selectPhotoIcon = ViewBindings.findChildViewById(rootView, id);
        if (selectPhotoIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.take_picture;
        TextView takePicture = ViewBindings.findChildViewById(rootView, id);
        if (takePicture == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.take_picture_group;
        Group takePictureGroup = ViewBindings.findChildViewById(rootView, id);
        if (takePictureGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.take_picture_icon;
        ImageView takePictureIcon = ViewBindings.findChildViewById(rootView, id);
        if (takePictureIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, so a missing child is reported before a root of the wrong type.
        return new DashboardAddDocumentSheetBinding(
                (ConstraintLayout) rootView,
                dismissButton,
                divider,
                secondDivider,
                selectFile,
                selectFileGroup,
                selectFileIcon,
                selectPhoto,
                selectPhotoGroup,
                selectPhotoIcon,
                takePicture,
                takePictureGroup,
                takePictureIcon
        );
    }
}
