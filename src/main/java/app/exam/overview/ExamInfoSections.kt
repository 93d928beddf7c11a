package app.exam.overview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.ShareHelper
import com.dornerio.tbapp.models.examPages.childInfo.ChildPage

/**
 * The overview's title row: "<exam> Overview" and a share button that shares a picture of the
 * overview (the view given) with a link to the exam's page.
 */
@Composable
fun ExamOverviewSection(view: ExamOverviewView, slug: String, title: String) {
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "$title Overview",
            style = MaterialTheme.typography.h6,
            modifier = Modifier.weight(1f)
        )
        IconButton(onClick = {
            val activity = context as? Activity ?: return@IconButton
            val text = "$title Overview\nClick the link below to know more!\n\nhttps://studyhub.example/$slug"
            ShareHelper.shareImage(context, ShareHelper.captureViewBitmap(view), text, "", "Share", 0, activity)
        }) {
            Icon(Icons.Default.Share, contentDescription = "Share")
        }
    }
}

/**
 * A card of the latest updates row: the page's URL (the recent pages come with their URL and
 * update time only) and when it was updated.
 */
@Composable
fun ChildPageCard(page: ChildPage, onClick: () -> Unit) {
    Card(
        modifier = Modifier.width(240.dp).padding(4.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = page.url,
                style = MaterialTheme.typography.subtitle2,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            page.updatedOn?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = it, style = MaterialTheme.typography.caption)
            }
        }
    }
}

/**
 * The official notification card: its title, a description and a button that opens the
 * notification's pdf; onDownloadClick runs first.
 */
@Composable
fun PdfDownloadCard(title: String, description: String, notificationPdf: String, onDownloadClick: () -> Unit) {
    val context = LocalContext.current
    Card(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = title, style = MaterialTheme.typography.subtitle1)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = description, style = MaterialTheme.typography.body2)
            TextButton(onClick = {
                onDownloadClick()
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(notificationPdf)))
                } catch (e: ActivityNotFoundException) {
                    // No app on the device opens the pdf link
                }
            }) {
                Text(text = "Download Notification", color = MaterialTheme.colors.primary)
            }
        }
    }
}

/** The screen's placeholder while it loads (or after an error): the overview's loading blocks. */
@Composable
fun SpacedList() {
    LazyColumn(contentPadding = PaddingValues(vertical = 26.dp)) {
        item(content = OverviewComposables.ItemContent)
        item(content = OverviewComposables.SectionContent)
        item(content = OverviewComposables.EmptyContent)
    }
}

/** The heading above the exam's important links. */
@Composable
fun ChildPagesHeader() {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(48.dp))
        Text(
            text = "Important Links",
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )
    }
}
