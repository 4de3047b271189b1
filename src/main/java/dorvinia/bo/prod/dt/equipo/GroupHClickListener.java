package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Click handler for group H of ContenedorEquipo. It collapses or expands the group, then
 * flips expandedH.
 */
class GroupHClickListener implements View.OnClickListener {
    final ContenedorEquipo equipo;

    GroupHClickListener(ContenedorEquipo equipo) {
        this.equipo = equipo;
    }

    @Override
    public void onClick(View v) {
        if (this.equipo.expandedH) {
            this.equipo.setArrowImage(this.equipo.arrowH, true);
            // mode 1 collapses the group; its height is kept to expand it again later
            HeightAnimation animation = new HeightAnimation(this.equipo.groupLayoutH, 200, 1);
            // The height is read before the animation starts so that expanding can restore it.
            this.equipo.heightH = animation.getViewHeight();
            this.equipo.groupLayoutH.startAnimation(animation);
        } else {
            this.equipo.setArrowImage(this.equipo.arrowH, false);
            // mode 0 expands the group back to the kept height
            HeightAnimation animation = new HeightAnimation(this.equipo.groupLayoutH, 250, 0);
            animation.setTargetHeight(this.equipo.heightH);
            this.equipo.groupLayoutH.startAnimation(animation);
        }
        // The flag flips only after the branch runs, so true means the group is currently
        // expanded.
        this.equipo.expandedH = !this.equipo.expandedH;
    }
}
