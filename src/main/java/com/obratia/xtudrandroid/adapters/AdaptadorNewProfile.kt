/*
 * Shows a profile as a RecyclerView list in which each Profile item's viewType picks one of two
 * row layouts: a text row styled by its position, or a row of tags built from the adapter's
 * practices list. onCreateViewHolder inflates the binding that matches type 0 or 1.
 * onBindViewHolder hands windowsize and the three typefaces to text rows, and the shared practices
 * list to tag rows. Both windowsize and practices are public mutable state read only at bind time,
 * so a change shows only in rows bound after it. Taps on a text row go to the ClickListenerOptions
 * with the row's adapter position, while each tag starts ResultPracticaActivity itself.
 */
package com.obratia.xtudrandroid.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.text.LineBreaker
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.obratia.xtudrandroid.R
import com.obratia.xtudrandroid.ResultPracticaActivity
import com.obratia.xtudrandroid.databinding.PerfilesBinding
import com.obratia.xtudrandroid.databinding.PerfilestagsBinding
import com.obratia.xtudrandroid.interfaces.ClickListenerOptions
import com.obratia.xtudrandroid.model.Practicas
import com.obratia.xtudrandroid.model.Profile

/**
 * items is read by position in getItemViewType, onBindViewHolder and getItemCount, so its size and
 * order decide which rows exist and which styling each title row receives.
 */
class AdaptadorNewProfile(private val items: List<Profile>,
                          private val listener: ClickListenerOptions,
                          private val robotoLight: Typeface,
                          private val robotoMedium: Typeface,
                          private val robotoRegular: Typeface)  : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Pixel height given to the title of the row at position 0; while it stays at its default of
     * 0, that title is laid out with a height of 0.
     */
    var windowsize = 0
    /**
     * Every type-1 row shows this whole list as tags; with an empty list the row is left with no
     * tags.
     */
    var practices: List<Practicas> = listOf()

    // +++++++++++++++++++++++++ DEFINICCIÓN DE FUNCIONES NECESARIAS DEL ADAPTADOR +++++++++++++++++++++++++++++++++++++++

    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Every Profile.viewType in items must be 0 or 1; any other value throws here when
     * RecyclerView asks for a holder of that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ProfileViewHolder(PerfilesBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            1 -> ProfileTagsViewHolder(PerfilestagsBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The adapter position is passed on as is, because ProfileViewHolder picks its styling from it
     * rather than from the item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val profile = items[position]
        when (holder) {
            is ProfileViewHolder -> holder.bind(profile, position, windowsize, robotoLight, robotoMedium, robotoRegular)
            is ProfileTagsViewHolder -> holder.bind(profile, practices)
        }
    }

    override fun getItemCount(): Int = items.size

    // +++++++++++++++++++++++++++++++++++++ VIEWHOLDER PARA PERFILES --> DEFINICCIÓN +++++++++++++++++++++++++++++++++++++++

    class ProfileViewHolder(private val binding: PerfilesBinding,
                            private val listener: ClickListenerOptions) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init
        {
            // The whole row is the click target, so a tap anywhere in it reaches onClick below.
            binding.root.setOnClickListener(this)
        }

        fun bind(item: Profile,
                 position: Int,
                 windowsize: Int,
                 robotoLight: Typeface,
                 robotoMedium: Typeface,
                 robotoRegular: Typeface)
        {
            binding.perfilesTitle.text = item.title

            // Holders are recycled across positions, so the base style is restored on every bind
            // before the position cases change it. Without this, a holder that last showed
            // position 1 would keep 22f text when reused at position 3.
            binding.perfilesTitle.apply {
                typeface = robotoRegular
                textSize = 15f
                setTextColor(context.getColor(R.color.colorText))
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    justificationMode = LineBreaker.JUSTIFICATION_MODE_NONE
                }
            }

            // Positions 3 and above 4 keep the base style set just above. Example: position 1
            // gives robotoMedium at 22f, position 4 gives 17f with inter-word justification on API
            // 29 and later.
            when (position) {
                0 -> {
                    binding.perfilesTitle.apply {
                        typeface = robotoLight
                        textSize = 15f
                        // Layout params heights are in pixels, so windowsize is applied as a pixel
                        // height, replacing the WRAP_CONTENT set in the reset.
                        layoutParams.height = windowsize
                    }
                }
                1 -> { binding.perfilesTitle.apply {
                    typeface = robotoMedium
                    textSize = 22f
                }
                }
                4 -> { binding.perfilesTitle.apply {
                    typeface = robotoRegular
                    textSize = 17f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        // justificationMode only exists from Android Q, hence the same SDK check
                        // as in the reset, which turns justification back off for other positions.
                        binding.perfilesTitle.justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
                    }
                }
                }
                // At position 2 the title is compared with the localized text_online string, so
                // the match follows the device language. A match switches the colour to
                // colorStatusEnabled; any other text keeps colorText.
                2 -> when (item.title) {
                    binding.perfilesTitle.context.getString(R.string.text_online) -> {
                        binding.perfilesTitle.setTextColor(binding.perfilesTitle.context.getColor(R.color.colorStatusEnabled))
                    }
                    else -> {
                        binding.perfilesTitle.setTextColor(binding.perfilesTitle.context.getColor(R.color.colorText))
                    }
                }
            }
        }

        override fun onClick(v: View?) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION if the row is tapped while it
            // is being removed or rebound, and the listener receives that value unchanged.
            listener.onClick(v ?: itemView, bindingAdapterPosition)
        }
    }

    // ++++++++++++++++++ VIEWHOLDER PARA PERFILES --> DEFINICCIÓN DE TAGS DE PRÁCTICAS ++++++++++++++++++++++++++++++++++

    class ProfileTagsViewHolder(private val binding: PerfilestagsBinding,
                                private val listener: ClickListenerOptions) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Profile,
                 practices: List<Practicas>) {

            // Tags are cleared first because a recycled holder still carries the tags of its last
            // bind; otherwise they would pile up.
            binding.perfilesTagView.removeAllTags()
            binding.perfilesTagView.apply {
                gravity = Gravity.CENTER
                setBackgroundColor(Color.TRANSPARENT)
            }
            if (practices.isNotEmpty()) {

                // i follows the order of the addTag calls and is used as the index of the tag just
                // added, so it must step once per loop pass.
                var i = 0

                for (practica in practices) {

                    // The localized name serves both as the tag's label and as the name sent to
                    // the next screen.
                    val practicaName = getPracticaNombre(binding.root.context, practica.practica_nombre)
                    binding.perfilesTagView.addTag(practicaName)

                    binding.perfilesTagView.getTagView(i).apply {
                        tagBackgroundColor = ContextCompat.getColor(binding.root.context, R.color.colorChatMe)
                        borderWidth = 0f
                        borderRadius = 10f
                        tagTextColor = ContextCompat.getColor(binding.root.context, R.color.colorText)

                        // The lambda captures this pass's practica and practicaName, so each tag
                        // opens the result screen for its own practice.
                        setOnClickListener {

                            val intent = Intent(binding.root.context, ResultPracticaActivity::class.java)
                            // The id travels as a String under the key "practica", so the
                            // receiving screen has to read it as a string extra.
                            intent.putExtra("practica", practica.practica_id.toString())
                            intent.putExtra("practicaName", practicaName)
                            binding.root.context.startActivity(intent)

                        }
                    }

                    i ++
                }
            }

        }

        /**
         * Maps a stored Spanish practice name to its string resource so the label follows the
         * device language. Matching is exact and case-sensitive; a name with no case here, or with
         * different accents or capitals, is returned unchanged and shown as stored.
         */
        private fun getPracticaNombre(context: Context, text: String) : String {

            val string = when (text) {
                "Altos" -> context.getString(R.string.pr01)
                "Arneses" -> context.getString(R.string.pr02)
                "Asexuales" -> context.getString(R.string.pr03)
                "Axilas" -> context.getString(R.string.pr04)
                "Bajos" -> context.getString(R.string.pr05)
                "Barbas" -> context.getString(R.string.pr06)
                "Bigotes" -> context.getString(R.string.pr07)
                "Bisexual" -> context.getString(R.string.pr08)
                "Bondage" -> context.getString(R.string.pr09)
                "Botas" -> context.getString(R.string.pr10)
                "Calcetines" -> context.getString(R.string.pr11)
                "Calvos" -> context.getString(R.string.pr12)
                "Castidad" -> context.getString(R.string.pr13)
                "Cera" -> context.getString(R.string.pr14)
                "Cosquillas" -> context.getString(R.string.pr15)
                "Cuarto oscuro" -> context.getString(R.string.pr16)
                "Cuerdas" -> context.getString(R.string.pr17)
                "Cuero" -> context.getString(R.string.pr18)
                "Delgados" -> context.getString(R.string.pr19)
                "Depilados" -> context.getString(R.string.pr20)
                "Deportistas" -> context.getString(R.string.pr21)
                "Dilataciones" -> context.getString(R.string.pr22)
                "Femeninos" -> context.getString(R.string.pr23)
                "Feminización" -> context.getString(R.string.pr24)
                "Fiesta" -> context.getString(R.string.pr25)
                "Futbolistas" -> context.getString(R.string.pr26)
                "Goma" -> context.getString(R.string.pr27)
                "Gorras" -> context.getString(R.string.pr28)
                "Gruesos" -> context.getString(R.string.pr29)
                "Humillación" -> context.getString(R.string.pr30)
                "Inmobilización" -> context.getString(R.string.pr31)
                "Insultos" -> context.getString(R.string.pr32)
                "Jóvenes" -> context.getString(R.string.pr33)
                "Lapos" -> context.getString(R.string.pr34)
                "Leer relatos" -> context.getString(R.string.pr35)
                "Lluvia" -> context.getString(R.string.pr36)
                "Maduro y joven" -> context.getString(R.string.pr37)
                "Maduros" -> context.getString(R.string.pr38)
                "Maestro y alumno" -> context.getString(R.string.pr39)
                "Malotes" -> context.getString(R.string.pr40)
                "Masajes" -> context.getString(R.string.pr41)
                "Máscaras" -> context.getString(R.string.pr42)
                "Masculinos" -> context.getString(R.string.pr43)
                "Militares" -> context.getString(R.string.pr44)
                "Monogamia" -> context.getString(R.string.pr45)
                "Moteros" -> context.getString(R.string.pr46)
                "Musculosos" -> context.getString(R.string.pr47)
                "Obesos" -> context.getString(R.string.pr48)
                "Olor corporal" -> context.getString(R.string.pr49)
                "Osos" -> context.getString(R.string.pr50)
                "Pareja abierta" -> context.getString(R.string.pr51)
                "Peludos" -> context.getString(R.string.pr52)
                "Piercings" -> context.getString(R.string.pr53)
                "Pies" -> context.getString(R.string.pr54)
                "Pinzas" -> context.getString(R.string.pr55)
                "Policias" -> context.getString(R.string.pr56)
                "Relación de pareja" -> context.getString(R.string.pr57)
                "Ropa deportiva" -> context.getString(R.string.pr58)
                "Ropa fetish" -> context.getString(R.string.pr59)
                "Ropa interior" -> context.getString(R.string.pr60)
                "Ropa usada" -> context.getString(R.string.pr61)
                "Sandalias" -> context.getString(R.string.pr62)
                "Servicio doméstico" -> context.getString(R.string.pr63)
                "Sexo con protección" -> context.getString(R.string.pr64)
                "Sudor" -> context.getString(R.string.pr65)
                "Suspensión" -> context.getString(R.string.pr66)
                "Suspensorios" -> context.getString(R.string.pr67)
                "Tatuajes" -> context.getString(R.string.pr68)
                "Trajeados" -> context.getString(R.string.pr69)
                "Uniformes" -> context.getString(R.string.pr70)
                "Vainilla" -> context.getString(R.string.pr71)
                "Vello" -> context.getString(R.string.pr72)
                "Ver vídeos" -> context.getString(R.string.pr73)
                "Vestuarios" -> context.getString(R.string.pr74)
                "Zapas" -> context.getString(R.string.pr75)
                "Zapatos" -> context.getString(R.string.pr76)
                else -> text
            }

            // The result is never null: it is either a resource string or the input text itself.
            return string
        }
    }
}
