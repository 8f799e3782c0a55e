/*
 * Draws a white card that holds a bold title, a divider and a vertical list of category buttons
 * taken from FeaturedSectionContent. FeaturedCategories builds the card and fills it in order:
 * SectionTitle, a full-width divider, then Sections. Sections renders each CategoryItem button
 * model through PilotButton with FeaturedCategoriesComposables.pilotButtonContent, and puts inset
 * dividers between entries.
 */
package app.search.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import featured.FeaturedSectionContent
import app.theme.TextSize
import app.theme.ThemeTokens
import buttons.ButtonModel
import app.ui.extensions.standardShadow
import app.ui.giftcard.ThemedDivider as SectionDivider

@Composable
fun FeaturedCategories(content: FeaturedSectionContent) {
  // The shadow, the clip and the background share one 8dp rounded shape. Because the background
  // follows the clip, the white fill stays inside the corners.
  Column(modifier = Modifier.fillMaxWidth().standardShadow(12.dp, RoundedCornerShape(8.dp))
      .clip(RoundedCornerShape(8.dp)).background(Color.White),
      verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    SectionTitle(s = content.title)
    SectionDivider()
    Sections(list = content.categories)
  }
}

@Composable
private fun SectionTitle(s: String): Unit {
  // The two padding calls stack, giving 16dp on each side, 16dp above the title and 12dp below it.
  Text(text = s, modifier =
      Modifier.padding(horizontal = 16.dp).padding(top = 16.dp, bottom = 12.dp),
      style = ThemeTokens.typography.style(TextSize.Small, FontWeight.Bold))
}

@Composable
private fun Sections(list: List<ButtonModel<FeaturedSectionContent.CategoryItem>>): Unit {
  Column(modifier = Modifier.padding(vertical = 8.0.dp),
      verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    // With three items, indices 0 and 1 each get a divider and index 2 (lastIndex) does not, so
    // two dividers are drawn. An empty list draws only the 8dp vertical padding.
    list.forEachIndexed { index, item ->
      PilotButton(pilotButton = item, modifier = Modifier.fillMaxWidth(),
          content = FeaturedCategoriesComposables.pilotButtonContent)
      // No divider after the last section
      if (index != list.lastIndex) SectionDivider(modifier = Modifier.padding(horizontal = 16.0.dp))
    }
  }
}
