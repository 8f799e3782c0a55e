/*
 * Supplies fixed French blog content for the blog feature without any I/O. Each property getter
 * builds a fresh cold flow that emits one successful Result holding four posts and then completes.
 * Collectors therefore never see a failure or a later update. Neither list sets the promotion or
 * creative fields, so those stay null from the data class defaults. A collector can treat each
 * property as a one-shot snapshot rather than a live stream.
 */
package app.blog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result

/**
 * Both properties are getters, not stored values, so every read builds its list again. Two reads
 * give equal content, but the lists are separate instances, and each returned flow can be
 * collected on its own.
 */
class BlogPostsSampleSource : BlogPostsSource {
    /**
     * Featured posts: the first two are marked premium and the last two are not. Each image URL is
     * absolute, while each url value is a relative path with no host. A consumer that opens a post
     * has to resolve that path against some base address itself. Every post here has a non-null
     * content, image URL, description and category, so this list does not exercise the nullable
     * branches of BlogPostViewData.
     */
    override val featuredBlogPosts: Flow<Result<List<BlogPostViewData>, Throwable>>
        get() =
        flowOf(
            Result.success(
                listOf(
                    BlogPostViewData(
                        title = "Une belle affaire de famille",
                        content = "Des vins de qualité, un terroir d'exception, une passion contagieuse et une famille unie autour d'un même projet: le Domaine St-Jacques. Marc Lavoie est fier de pouvoir compter sur ses proches pour faire briller un des meilleurs vignobles au Québec!",
                        imageUrl = "https://staging.example/media/magefan_blog/P47_Marc-Lavoie_Domaine_St-Jacques-1300x975-900x675.jpg",
                        imageContentDescription = "Marc Lavoie chef de la vigne en train de sourrire",
                        category = "Reportages",
                        url = "/fr/contenu/inspiration/reportages/belle-affaire-famille",
                        isPremium = true
                    ),
                    BlogPostViewData(
                        title = "Distillateurs d'ici à la rescousse",
                        content = "Les distilleries québécoises ont répondu massivement à l'appel des gouvernements: elles produisent et distribuent du désinfectant pour le réseau de la santé et les services essentiels!",
                        imageUrl = "https://staging.example/media/magefan_blog/Visuel_Producteurs-alcool-desinfectants-HR-1-A-900x675.jpeg",
                        imageContentDescription = "Désinfectant",
                        category = "Reportages",
                        url = "/fr/contenu/inspiration/reportages/distillateurs-rescousse",
                        isPremium = true
                    ),
                    BlogPostViewData(
                        title = "Spiritueux: du grain à la bouteille",
                        content = "Des champs de maïs à 2 kilomètres à la ronde. Une eau boréale à plus de 90 mètres sous terre. Une bonne dose de folie. Voilà tout ce qu'il fallait à Paul Gagnon pour se lancer dans une nouvelle carrière et faire décoller sa distillerie artisanale—la première en Outaouais—, érigée à deux pas de l'aéroport de Gatineau.",
                        imageUrl = "https://staging.example/media/magefan_blog/P47_Distillerie-AiR_Air-Distillerie-1300x975-900x675.jpeg",
                        imageContentDescription = "distillerie",
                        category = "Reportages",
                        url = "/fr/contenu/inspiration/reportages/spiritueux-grain-bouteille",
                        isPremium = false
                    ),
                    BlogPostViewData(
                        title = "7 rosés du Québec à savourer l'été",
                        content = "Les rosés du Québec sont de plus en plus populaires, et leur qualité progresse à l'avenant. Voici huit cuvées qui méritent d'être découvertes – ou dégustées de nouveau, de millésime en millésime.",
                        imageUrl = "https://staging.example/media/magefan_blog/vins_roses_shutterstock_605725925_1300x975-900x675.jpg",
                        imageContentDescription = "Verres de rosés du Québec",
                        category = "Tendances",
                        url = "/fr/contenu/inspiration/tendances/7-roses-quebec-ete",
                        isPremium = false
                    )
                )
            )
        )
    /**
     * Sample posts follow the same split: the first two are premium and the last two are not.
     * Unlike the featured list, the first post has a null imageContentDescription, so a view that
     * renders this list must handle a missing image description. The third post's content holds an
     * escaped soft hyphen, which stays invisible unless the text wraps at that point.
     */
    override val sampleBlogPosts: Flow<Result<List<BlogPostViewData>, Throwable>>
        get() =
        flowOf(
            Result.success(
                listOf(
                    BlogPostViewData(
                        title = "Le grand plaisir des bulles abordables (test 2.4.7)",
                        content = "Pour célébrer la fin de la semaine, ou ponctuer un lundi, on s'offre un vin mousseux à bon prix, classique ou faible en alcool. Parce qu'on va se le dire, on a tous besoin de petits plaisirs.",
                        imageUrl = "https://staging.example/media/wysiwyg/20241114-fromages-celebration-900x675.jpg",
                        imageContentDescription = null,
                        category = "Partager",
                        url = "/fr/contenu/inspiration/partager/vins-mousseux-abordables",
                        isPremium = true
                    ),
                    BlogPostViewData(
                        title = "Le bourbon, nature ou en cocktail!",
                        content = "Qu'est-ce que le bourbon? Survol d'un spiritueux fin qui gagne en adeptes.",
                        imageUrl = "https://staging.example/media/magefan_blog/DUEL-Cocktail-SansBouteille-1300x975-900x675.jpg",
                        imageContentDescription = "Cocktail au bourbon",
                        category = "Tendances",
                        url = "/fr/contenu/inspiration/tendances/bourbon-nature-cocktail",
                        isPremium = true
                    ),
                    BlogPostViewData(
                        title = "3 cocktails à base de cidre",
                        content = "Créés par le mixologue Simon Roy\u00AD-Pelletier, ces trois cocktails mettent de l'avant la grande polyvalence du cidre qui peut être exploité sous toutes ses formes (sec, mousseux, liquoreux, distillé, etc.).",
                        imageUrl = "https://staging.example/media/magefan_blog/shutterstock_318744374_1300x975-900x675.jpg",
                        imageContentDescription = "cocktail à base de cidre",
                        category = "Partager",
                        url = "/fr/contenu/inspiration/partager/3-cocktails-cidre",
                        isPremium = false
                    ),
                    BlogPostViewData(
                        title = "Vermouth québécois",
                        content = "Longtemps associé à l'apéro que sirotaient nos grands-parents, le vermouth bénéficie d'une cure de jeunesse depuis quelques années.",
                        imageUrl = "https://staging.example/media/magefan_blog/03-verre-900x675.jpg",
                        imageContentDescription = "Dessin d'un cocktail",
                        category = "Tendances",
                        url = "/fr/contenu/inspiration/tendances/vermouth-quebecois",
                        isPremium = false
                    )
                )
            )
        )
}
