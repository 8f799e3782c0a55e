package app.ui3

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.resources4.AppScope
import i18n.Translator
import passwordcheck.PasswordValidator

/**
 * Singleton para mostrar o diálogo de verificação de senha de forma reutilizável por qualquer Activity.
 *
 * As dependências são recebidas por injeção, sem precisar passá-las em cada uso.
 *
 * Uso:
 * PasswordDialogLauncher.show(activity = this) {
 *     ...
 * }
 */
object PasswordDialogLauncher{

    /**
     * Mostra o diálogo de verificação de senha na Activity.
     * As demais dependências são fornecidas via injeção.
     *
     * @param onSuccess Callback chamado quando a senha for verificada com sucesso.
     */
    @Suppress("unused")
    @JvmStatic
    fun show(
        activity: Activity,
        onSuccess: () -> Unit
    ) {
        // Reading either lateinit field before injection throws. If the activity is not an
        // AppCompatActivity, the fragment is built but never shown, and onSuccess never runs.
        val fragment = PasswordDialogFragment().apply {
            configure(
                validator = passwordValidator,
                source = stringSource,
                onSuccess = onSuccess
            )
        }

        (activity as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
            fragment.show(fm, PasswordDialogFragment::class.java.name)
        }
    }

    // -------------------------------
    // Injeção de deps
    // -------------------------------

    lateinit var passwordValidator: PasswordValidator
    lateinit var stringSource: Translator

    /**
     * The init block runs on first access to the object, before show's body reads the fields.
     */
    init {
        // Registra-se no escopo para receber injeções.
        AppScope.get().injectMembers(this)
    }

}
