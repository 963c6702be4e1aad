/*
 * Shows an army status message in an alert dialog with a toolbar. The message is passed through
 * the fragment arguments. The dialog can be closed with the toolbar's back arrow or with the OK
 * button.
 */
package com.melvoto.ageofsigmar.army.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.melvoto.ageofsigmar.R

class ArmyValidityDialog : DialogFragment(),
        View.OnClickListener {
    var toolbar: Toolbar? = null
    var message: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with no parent because AlertDialog.Builder takes ownership of it
        // through setView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_army_validity, null)
        bindViews(view)
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setTitle(R.string.dialog_army_status_title)
        toolbar?.setNavigationOnClickListener(this)
        // If the arguments or the message key are missing, this is null and the text view is left
        // empty.
        message?.text = arguments?.getString(ARG_MESSAGE)

        // The OK button has no listener because AlertDialog buttons already dismiss the dialog
        // when clicked.
        return AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.button_ok, null)
                .create()
    }

    private fun bindViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar_dialog)
        message = view.findViewById(R.id.message)
    }

    /**
     * The view references are dropped here so the fragment does not keep inflated views alive
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        toolbar = null
        message = null
    }

    /**
     * This is only registered as the toolbar navigation handler. dismissAllowingStateLoss also
     * works after the host has saved its state.
     */
    override fun onClick(v: View?) {
        dismissAllowingStateLoss()
    }

    companion object {
        private val ARG_MESSAGE = "message"

        /**
         * The message goes into the arguments rather than a field so that it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(message: String): ArmyValidityDialog {
            val args = Bundle()
            args.putString(ARG_MESSAGE, message)

            val dialog = ArmyValidityDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
